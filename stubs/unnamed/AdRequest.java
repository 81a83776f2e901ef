/*
 * Stand-in for Google's ads SDK request, which no registry serves. Nothing is ever sent.
 */
package unnamed;

public class AdRequest {

    public static class Builder {

        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
