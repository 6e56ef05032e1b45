/*
 * Its constructor injects SharedPreferences from the application component, so the public field
 * can be used right after new SharedUtil().
 */
package br.com.welvanix.branovia.delivery.util;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.delivery.ApplicationContext;

import javax.inject.Inject;

public class SharedUtil
{
    @Inject public SharedPreferences sharedPreferences;

    public SharedUtil()
    {
        ApplicationContext.getComponent().inject(this);
    }
}
