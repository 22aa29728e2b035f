/*
 * Shows a short custom toast, centered on screen, with an icon and a message taken from the
 * mytoast layout. A lazily created single instance does the work; the static show and
 * showOnHandler calls route to it, the latter by posting to the given Handler's thread, and cancel
 * hides the toast it created last.
 */
package com.fenranex.mup004.util;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.shikongmaocaizhuang.R;

/**
 * Toast帮助类
 */
public class ToastHelper {
    public static ToastHelper instance;

    private Toast toast;

    private ToastHelper(){

    }

    public static ToastHelper getInstance(){
        if(instance == null){
            instance = new ToastHelper();
        }

        return instance;
    }

    /**
     * 显示消息
     * @param context
     * @param id
     * @param text
     */
    public void display(Context context,int id,String text){
        View toastView = LayoutInflater.from(context).inflate(R.layout.mytoast, null);
        ImageView deleteIv = (ImageView) toastView.findViewById(R.id.deleteIv);
        deleteIv.setImageResource(id);
        TextView toastTv = (TextView) toastView.findViewById(R.id.mytoastTv);
        toastTv.setText(text);
        // A new Toast is built on every call and replaces the stored one, so cancel only reaches
        // the most recent toast; an earlier one still on screen is not cancelled.
        toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastView);
        toast.show();
    }

    public void cancel(){
        if(toast != null){
            toast.cancel();
        }
    }

    public static void show(Context context,int id,String text){
        getInstance().display(context, id, text);
    }

    /**
     * 在子线程中显示吐司
     * @param handler
     * @param context
     * @param id
     * @param text
     */
    public static void showOnHandler(Handler handler, final Context context, final int id, final String text){
        // The Runnable runs on the handler's looper thread, so the toast is inflated and shown
        // there rather than on the calling thread.
        handler.post(new Runnable(){
            @Override
            public void run() {
                getInstance().display(context, id, text);
            }
        });
    }
}
