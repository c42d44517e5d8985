/*
 * Static helpers that build and show AlertDialogs with OK and cancel buttons and report the
 * pressed button through one of two callback interfaces. The public remind methods only choose a
 * title and a private builder. Each builder returns at once for a null context, prints and
 * swallows any exception, and calls a callback only when the interface is non-null. Dialogs from
 * remind and remindOkCancle can be dismissed by back or an outside touch with no callback; the
 * Disenable variants cannot. singleCreate uses the framework AlertDialog and reports the chosen
 * index.
 */
package com.jalrolin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public class MyDialog {

    public interface NormalOkInterface {
        void OkCallBack(Object msg);
    }

    /**
     * Forwards to normal with an empty title; that one-button dialog calls okInterface only when
     * OK is pressed.
     */
    public static void remind(Context mContext, CharSequence message, NormalOkInterface okInterface) {
        normal(mContext, "", message, okInterface);
    }

    public static void remind(Context mContext, CharSequence title, CharSequence message, NormalOkInterface okInterface) {
        normal(mContext, title, message, okInterface);
    }

    public interface DialogOkCancleInterface {
        void okCallBack(Object msg);

        void cancleCallBack(Object msg);
    }

    public static void remindOkCancle(Context mContext, CharSequence title, CharSequence message, DialogOkCancleInterface okCancleInterface) {
        okCancleBack(mContext, title, message, okCancleInterface);
    }

    /**
     * Two-button form with an empty title; okCancleBack decides the values passed to the
     * callbacks.
     */
    public static void remindOkCancle(Context mContext, CharSequence message, DialogOkCancleInterface okCancleInterface) {
        okCancleBack(mContext, "", message, okCancleInterface);
    }

    // 点击外面/返回键取消不了 只能点击确认
    public static void remindDisenableCancel(Context mContext, CharSequence message, NormalOkInterface okInterface) {
        // Only the OK button closes this dialog, and OkCallBack receives an empty string.
        disenableCancel(mContext, "", message, okInterface);
    }

    // 点击外面/返回键取消不了 只能点击确认或者取消
    public static void remindDisenableOKCancel(Context mContext, CharSequence message, DialogOkCancleInterface okCancleInterface) {
        disenableCancelOK(mContext, "", message, okCancleInterface);
    }

    /**
     * 只能点击确认或者取消
     */
    private static void disenableCancelOK(Context mContext, CharSequence title, CharSequence message, final MyDialog.DialogOkCancleInterface okCancleInterface) {
        if (mContext == null) {
            return;
        }
        try {
            // setCancelable(false) blocks both the back key and outside touches, so the user must
            // press one of the two buttons; both callbacks receive an empty string.
            android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(title + "").setMessage(message).setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okCancleInterface != null) {
                                okCancleInterface.okCallBack("");
                            }

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okCancleInterface != null) {
                                okCancleInterface.cancleCallBack("");
                            }

                        }
                    });
            // Any exception from building or showing is printed and swallowed, and in that case no
            // callback ever runs.
            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 点击外面/返回键取消不了 只能点击确认
     */
    private static void disenableCancel(Context mContext, CharSequence title, CharSequence message, final MyDialog.NormalOkInterface okInterface) {
        if (mContext == null) {
            return;
        }
        try {
            android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(title + "").setMessage(message).setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okInterface != null) {
                                okInterface.OkCallBack("");
                            }

                        }
                    });

            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The dialog stays cancelable, so closing it by back or an outside touch calls nothing.
     */
    private static void normal(Context mContext, CharSequence title, CharSequence message, final MyDialog.NormalOkInterface okInterface) {
        if (mContext == null) {
            return;
        }
        try {
            android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(title + "").setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okInterface != null) {
                                okInterface.OkCallBack("");
                            }
                        }
                    });
            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void okCancleBack(Context mContext, CharSequence title, CharSequence message, final MyDialog.DialogOkCancleInterface okInterface) {
        if (mContext == null) {
            return;
        }
        try {
            android.support.v7.app.AlertDialog.Builder mBuilder = new android.support.v7.app.AlertDialog.Builder(mContext).setTitle(title + "").setMessage(message)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okInterface != null) {
                                // Unlike the other builders, the callbacks here receive the button
                                // constant passed in which, boxed as an Integer: BUTTON_POSITIVE
                                // or BUTTON_NEGATIVE.
                                okInterface.okCallBack(which);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (okInterface != null) {
                                okInterface.cancleCallBack(which);
                            }
                        }
                    });

            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 单选dialog
     */
    public static void singleCreate(Context mContext, String title, String[] items, String positiveText, final MyDialog.NormalOkInterface okInterface) {
        if (mContext == null) {
            return;
        }
        try {
            // A one-element array lets the item listener inside the anonymous class update the
            // choice; -1 means no row has been picked yet.
            final int[] index = {-1};
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setTitle(title)
                    .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            index[0] = which;
                        }
                    }).setPositiveButton(positiveText != null && !TextUtils.isEmpty(positiveText.trim()) ? positiveText.trim() : "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Pressing OK without choosing a row closes the dialog silently; after
                            // tapping row 2 it calls OkCallBack(2) with the index boxed as an
                            // Integer.
                            if (index[0] != -1) {
                                okInterface.OkCallBack(index[0]);
                            }
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        // Cancel has no action of its own; the button still closes the dialog.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
