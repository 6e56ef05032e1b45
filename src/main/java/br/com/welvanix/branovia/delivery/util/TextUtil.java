/*
 * Three overloads that put a value into a TextView when it is present and otherwise change layout
 * visibility. Each one catches any exception and only prints its stack trace.
 */
package br.com.welvanix.branovia.delivery.util;

import android.view.View;
import android.widget.TextView;

public class TextUtil
{

    public static void esconderVazio(String text, TextView tv, View layout, int screen){
        try{
            if (text != null && !text.equals("") && !text.isEmpty()){
                tv.setText(text);
            }else {
                // Only the null or empty case touches visibility. With text present, the layout
                // keeps its current visibility. screen is passed on as a View visibility constant.
                layout.setVisibility(screen);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void esconderVazio(String text, TextView tv, View layout1, View layout2){
        try{
            // A string made only of spaces counts as present here.
            if (text != null && !text.equals("") && !text.isEmpty()){
                layout1.setVisibility(View.VISIBLE);
                layout2.setVisibility(View.VISIBLE);
                tv.setText(text);
            }else {
                layout1.setVisibility(View.GONE);
                layout2.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void esconderVazio(Integer text, TextView tv, View layout){
        try{
            // Zero is treated like null and hides the layout. A value of 42 shows the layout and
            // sets the text "42".
            if (text != null && text != 0){
                layout.setVisibility(View.VISIBLE);
                tv.setText(Integer.toString(text));
            }else {
                layout.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
