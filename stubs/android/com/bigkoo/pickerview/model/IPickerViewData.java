/*
 * Stand-in for IPickerViewData of the Android-PickerView library (com.bigkoo.pickerview.model),
 * written from the app's callers: an item that gives its own label on a picker wheel.
 */
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
