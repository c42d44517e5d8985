/*
 * Shows a percentage on a ProgressBar and a TextView and recolours both by state: gray at 0, green
 * at 100 and blue in between. Views are bound through a constructor or a bindView overload.
 * setProcess, or the three-argument bindView, then parses total and received amounts as decimal
 * strings, computes a whole percent and renders it. Views must be bound before any progress is
 * shown, because rendering reads both views.
 */
package com.jalrolin.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProcessBarUtils {

    /**
     * Drawable and colour resource ids for the empty, partial and full states.
     */
    private int drawableBlue = R.drawable.utils_shape_progressbar_blue;
    private int drawableGreen = R.drawable.utils_shape_progressbar_green;
    private int drawableGray = R.drawable.utils_shape_progressbar_gray;
    private int colorGray = R.color.utils_white_c;
    private int colorBlue = R.color.utils_blue_6;
    private int colorGreen = R.color.utils_green_6;

    private ProgressBar progressBar;
    private TextView tvProgress;

    public ProcessBarUtils() {
    }

    public ProcessBarUtils(ProgressBar progressB, TextView textV) {
        progressBar = progressB;
        tvProgress = textV;
    }

    public ProcessBarUtils(RelativeLayout pBarContaniner) {
        progressBar = pBarContaniner.findViewById(R.id.progress_bar);
        tvProgress = pBarContaniner.findViewById(R.id.tv_progress);
    }


    /**
     * Finds both views by id inside the container and renders the given progress at once.
     */
    public void bindView(RelativeLayout pBarContaniner, String temptotal, String tempreceive) {
        progressBar = pBarContaniner.findViewById(R.id.progress_bar);
        tvProgress = pBarContaniner.findViewById(R.id.tv_progress);
        getProgress(temptotal, tempreceive);
    }

    private void getProgress(String temptotal, String tempreceive) {
        // Non-numeric text throws NumberFormatException. A zero total with a positive receive
        // gives Infinity, which is capped to 100, while 0 of 0 gives NaN, which passes both checks
        // and casts to 0.
        double total = Double.parseDouble(temptotal);
        double receive = Double.parseDouble(tempreceive);
        double doubleProgress = receive / total * 100;
        // Above 100 is capped, so 1200 of 1000 gives 120 and shows 100; below that the int cast
        // truncates, so 457 of 1000 gives 45.7 and shows 45.
        if (doubleProgress > 100) {
            doubleProgress = 100;
        } else if (doubleProgress > 99 && doubleProgress < 100) {
            doubleProgress = 99;
        }
        initProcess((int) doubleProgress);
    }

    /**
     * Binds views without rendering; call setProcess afterwards to show a value.
     */
    public void bindView(ProgressBar progressBar, TextView tvProgress) {
        this.progressBar = progressBar;
        this.tvProgress = tvProgress;
    }

    /**
     * 设置进度条
     *
     * @param total
     * @param receive
     */
    public void setProcess(String total, String receive) {
        getProgress(total, receive);
    }

    /**
     * 初始化进度条
     */
    public void initProcess(int pro) {
        showProcess(pro);
    }

    /**
     * 展示进度
     */
    private void showProcess(int pro) {
        // Needs both views bound first: after the no-argument constructor without bindView this
        // throws NullPointerException.
        Context context = progressBar.getContext();
        int pbTextColor;
        int pbDrawable;
        // The colour is chosen by exact value, so only 0 is gray and only 100 is green.
        if (pro == 0) {
            pbTextColor = colorGray;
            pbDrawable = drawableGray;
        } else if (pro == 100) {
            pbTextColor = colorGreen;
            pbDrawable = drawableGreen;
        } else {
            pbTextColor = colorBlue;
            pbDrawable = drawableBlue;
        }
        tvProgress.setTextColor(context.getResources().getColor(pbTextColor));
        tvProgress.setText(pro + "%");
        progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), pbDrawable));
        progressBar.setProgress(pro);
    }

}
