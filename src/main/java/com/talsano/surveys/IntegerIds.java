/*
 * Gives two survey_* fields of R.integer in uy.com.casamiento.launcher shorter names as public
 * constants; the private constructor prevents instances.
 */
package com.talsano.surveys;

import uy.com.casamiento.launcher.R;

/**
 * The SDK's integer resources.
 */
public final class IntegerIds {
    public static final int animationDuration = R.integer.survey_animation_duration;
    public static final int default_max_length = R.integer.survey_default_max_length;

    private IntegerIds() {
    }
}
