package com.jalrolin.model;

/**
 * EventBus event asking the screen named by viewString to close or refresh.
 */
public class FinishActivityModel {
    private boolean finishView;
    private String viewString;

    public FinishActivityModel(boolean finishView, String viewString) {
        this.finishView = finishView;
        this.viewString = viewString;
    }

    public boolean isFinishView() {
        return finishView;
    }

    public String getViewString() {
        return viewString;
    }
}
