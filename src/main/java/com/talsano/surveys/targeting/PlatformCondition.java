/*
 * Decided once at construction: enabled only when the values list contains "android", and it never
 * changes or notifies afterwards.
 */
package com.talsano.surveys.targeting;

import java.util.List;

public class PlatformCondition extends TargetingCondition {
    public PlatformCondition(List<String> values, Callback callback) {
        super(callback);
        enabled = values.contains("android");
    }

    @Override
    public void cancel() {
        //do nothing
    }
}
