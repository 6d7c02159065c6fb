/*
 * Shows the object's toString text in a long toast and writes the same text to the debug log under
 * tag DBG.
 */
package com.jalsavel.hexapole.android.settings.list;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugToast {
    public static void showDebugToast(Context context, Object debugObject) {
        String message = debugObject.toString();
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        Log.d("DBG", message);
    }
}
