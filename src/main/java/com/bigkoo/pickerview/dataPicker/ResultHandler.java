package com.bigkoo.pickerview.dataPicker;

/**
 * Receives the picked date and time, "yyyy-MM-dd HH:mm".
 */
public interface ResultHandler {
    void handle(String time);
}
