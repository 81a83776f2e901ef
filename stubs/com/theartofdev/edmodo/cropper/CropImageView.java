/*
 * Stand-in for the image cropper library's CropImageView, which no registry serves: only the
 * guideline modes its callers name. The crop screen is unnamed.CropImageActivity.
 */
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    /**
     * When the crop screen draws its guidelines.
     */
    public enum Guidelines {
        ON
    }
}
