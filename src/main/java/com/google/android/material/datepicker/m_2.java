package com.google.android.material.datepicker;

/**
 * A date picker's click handler.
 */
public interface m_2 {
    void a0();
}
