// Stand-in for MPAndroidChart v3 (com.github.mikephil.charting, not served): a chart part (description, legend, axis) that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
