/*
 * Stand-in for a GL renderer's filter group: GL cannot run here, and the served GPUImage's types can't
 * stand for the app's own. It runs no filters and draws the image as it is.
 */
package unnamed;

import java.util.List;

public class FilterGroup extends ImageFilter {

    public FilterGroup(List<ImageFilter> filters) {
    }
}
