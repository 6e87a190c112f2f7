/*
 * Shows a Toast in one call; duration takes Toast.LENGTH_SHORT or LENGTH_LONG.
 */
package ui;

import android.content.Context;
import android.widget.Toast;

public final class Notifier {
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
