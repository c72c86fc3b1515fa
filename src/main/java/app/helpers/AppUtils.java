/*
 * Holds app-wide helpers: the storage folder path, a table of drawable ids grouped in rows, and a
 * builder for the app's common dialog. showDialog inflates a shared layout and fills in the title
 * and message. It then gives the button a click listener that opens the store page when the title
 * is the update string and otherwise only closes the dialog. The wallpaper setter reports success
 * and failure through this dialog.
 */
package app.helpers;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talritro.lordganeshawallpaper.R;

import java.io.File;
import java.util.Arrays;

public class AppUtils {

    /**
     * This is a mutable static, and getFolderPath reads it on each call, so any change affects
     * every path built afterwards. Its text matches the preferences file name used elsewhere, but
     * the two are separate literals.
     */
    public static String folderName = "Ganesha_Wall";

    /**
     * Joins the external storage root and the folder name with the platform separator, so a root
     * of /sdcard gives /sdcard/Ganesha_Wall. Nothing here creates the folder or checks that
     * storage is mounted.
     */
    public static String getFolderPath() {
        return Environment.getExternalStorageDirectory()+ File.separator+folderName;
    }

    // Image file extensions; the list is built but not kept
    static {
        Arrays.asList("jpg", "jpeg", "png");
    }

    /**
     * Seven rows of drawable resource ids with different lengths: 30, 33, 41, 40, 24, 100 and 35
     * entries. The array is jagged, so a column index must be checked against the length of its
     * own row, not the first row. For example, index 35 is valid in the third row but throws in
     * the first. The ids are compile-time resource constants, but the array and its rows can still
     * be modified.
     */
    public static int[][] categoryImageIds = new int[][]{
            {
                    R.drawable.sm_1, R.drawable.sm_2, R.drawable.sm_3, R.drawable.sm_4, R.drawable.sm_5
                    , R.drawable.sm_6, R.drawable.sm_7, R.drawable.sm_8, R.drawable.sm_9, R.drawable.sm_10
                    , R.drawable.sm_11, R.drawable.sm_12, R.drawable.sm_13, R.drawable.sm_14
                    , R.drawable.sm_15, R.drawable.sm_16, R.drawable.sm_17, R.drawable.sm_18
                    , R.drawable.sm_19, R.drawable.sm_20, R.drawable.sm_21, R.drawable.sm_22
                    , R.drawable.sm_23, R.drawable.sm_24, R.drawable.sm_25, R.drawable.sm_26
                    , R.drawable.sm_27, R.drawable.sm_28, R.drawable.sm_29, R.drawable.sm_30
            },
            {
                    R.drawable.ca_01, R.drawable.ca_02, R.drawable.ca_03, R.drawable.ca_04, R.drawable.ca_05,
                    R.drawable.ca_06, R.drawable.ca_07, R.drawable.ca_08, R.drawable.ca_09,
                    R.drawable.ca_10, R.drawable.ca_11, R.drawable.ca_12, R.drawable.ca_13, R.drawable.ca_14,
                    R.drawable.ca_15, R.drawable.ca_16, R.drawable.ca_17, R.drawable.ca_18, R.drawable.ca_19,
                    R.drawable.ca_20, R.drawable.ca_21, R.drawable.ca_22, R.drawable.ca_23, R.drawable.ca_24,
                    R.drawable.ca_25, R.drawable.ca_26, R.drawable.ca_27, R.drawable.ca_28, R.drawable.ca_29,
                    R.drawable.ca_30, R.drawable.ca_31, R.drawable.ca_32, R.drawable.ca_33
            },
            {
                    R.drawable.acc_0, R.drawable.acc_1, R.drawable.acc_2, R.drawable.acc_3, R.drawable.acc_4,
                    R.drawable.acc_5, R.drawable.acc_6, R.drawable.acc_7, R.drawable.acc_8,
                    R.drawable.acc_9, R.drawable.acc_10, R.drawable.acc_11, R.drawable.acc_12, R.drawable.acc_13,
                    R.drawable.acc_14, R.drawable.acc_15, R.drawable.acc_16, R.drawable.acc_17, R.drawable.acc_18,
                    R.drawable.acc_19, R.drawable.acc_20, R.drawable.acc_21, R.drawable.acc_22, R.drawable.acc_23,
                    R.drawable.acc_24, R.drawable.acc_25, R.drawable.acc_26, R.drawable.acc_27, R.drawable.acc_28,
                    R.drawable.acc_29, R.drawable.acc_30, R.drawable.acc_31, R.drawable.acc_32, R.drawable.acc_33,
                    R.drawable.acc_34, R.drawable.acc_35, R.drawable.acc_36, R.drawable.acc_37, R.drawable.acc_38,
                    R.drawable.acc_39, R.drawable.acc_40
            },
            {
                    R.drawable.comic_01, R.drawable.comic_02, R.drawable.comic_03, R.drawable.comic_04
                    , R.drawable.comic_05, R.drawable.comic_06, R.drawable.comic_07, R.drawable.comic_08
                    , R.drawable.comic_09, R.drawable.comic_10, R.drawable.comic_11, R.drawable.comic_12
                    , R.drawable.comic_13, R.drawable.comic_14, R.drawable.comic_15, R.drawable.comic_16
                    , R.drawable.comic_17, R.drawable.comic_18, R.drawable.comic_19, R.drawable.comic_20
                    , R.drawable.comic_21, R.drawable.comic_22, R.drawable.comic_23, R.drawable.comic_24
                    , R.drawable.comic_25, R.drawable.comic_26, R.drawable.comic_27, R.drawable.comic_28
                    , R.drawable.comic_29, R.drawable.comic_30, R.drawable.comic_31, R.drawable.comic_32
                    , R.drawable.comic_33, R.drawable.comic_34, R.drawable.comic_35, R.drawable.comic_36
                    , R.drawable.comic_37, R.drawable.comic_38, R.drawable.comic_39, R.drawable.comic_40

            },
            {
                    R.drawable.btr_1, R.drawable.btr_2, R.drawable.btr_3, R.drawable.btr_4
                    , R.drawable.btr_5, R.drawable.btr_6, R.drawable.btr_7, R.drawable.btr_8
                    , R.drawable.btr_9, R.drawable.btr_10, R.drawable.btr_11, R.drawable.btr_12
                    , R.drawable.btr_13, R.drawable.btr_14, R.drawable.btr_15, R.drawable.btr_16
                    , R.drawable.btr_17, R.drawable.btr_18, R.drawable.btr_19, R.drawable.btr_20
                    , R.drawable.btr_21, R.drawable.btr_22, R.drawable.btr_23, R.drawable.btr_24

            },
            {
                    R.drawable.cr_1, R.drawable.cr_2, R.drawable.cr_3, R.drawable.cr_4, R.drawable.cr_5,
                    R.drawable.cr_6, R.drawable.cr_7, R.drawable.cr_8, R.drawable.cr_9,
                    R.drawable.cr_10, R.drawable.cr_11, R.drawable.cr_12, R.drawable.cr_13, R.drawable.cr_14,
                    R.drawable.cr_15, R.drawable.cr_16, R.drawable.cr_17, R.drawable.cr_18, R.drawable.cr_19,
                    R.drawable.cr_20, R.drawable.cr_21, R.drawable.cr_22, R.drawable.cr_23, R.drawable.cr_24,
                    R.drawable.cr_25, R.drawable.cr_26, R.drawable.cr_27, R.drawable.cr_28, R.drawable.cr_29,
                    R.drawable.cr_30, R.drawable.cr_31, R.drawable.cr_32, R.drawable.cr_33, R.drawable.cr_34,
                    R.drawable.cr_35, R.drawable.cr_36, R.drawable.cr_37, R.drawable.cr_38, R.drawable.cr_39,
                    R.drawable.cr_40, R.drawable.cr_41, R.drawable.cr_42, R.drawable.cr_43, R.drawable.cr_44,
                    R.drawable.cr_45, R.drawable.cr_46, R.drawable.cr_47, R.drawable.cr_48, R.drawable.cr_49,
                    R.drawable.cr_50, R.drawable.cr_51, R.drawable.cr_52, R.drawable.cr_53, R.drawable.cr_54,
                    R.drawable.cr_55, R.drawable.cr_56, R.drawable.cr_57, R.drawable.cr_58, R.drawable.cr_59,
                    R.drawable.cr_60, R.drawable.cr_61, R.drawable.cr_62, R.drawable.cr_63, R.drawable.cr_64,
                    R.drawable.cr_65, R.drawable.cr_66, R.drawable.cr_67, R.drawable.cr_68, R.drawable.cr_69,
                    R.drawable.cr_70, R.drawable.cr_71, R.drawable.cr_72, R.drawable.cr_73, R.drawable.cr_74,
                    R.drawable.cr_75, R.drawable.cr_76, R.drawable.cr_77, R.drawable.cr_78, R.drawable.cr_79,
                    R.drawable.cr_80, R.drawable.cr_81, R.drawable.cr_82, R.drawable.cr_83, R.drawable.cr_84,
                    R.drawable.cr_85, R.drawable.cr_86, R.drawable.cr_87, R.drawable.cr_88, R.drawable.cr_89,
                    R.drawable.cr_90, R.drawable.cr_91, R.drawable.cr_92, R.drawable.cr_93, R.drawable.cr_94,
                    R.drawable.cr_95, R.drawable.cr_96, R.drawable.cr_97, R.drawable.cr_98, R.drawable.cr_99,
                    R.drawable.cr_100
            },
            {
                    R.drawable.hrt_1, R.drawable.hrt_2, R.drawable.hrt_3, R.drawable.hrt_4, R.drawable.hrt_5,
                    R.drawable.hrt_6, R.drawable.hrt_7, R.drawable.hrt_8, R.drawable.hrt_9, R.drawable.hrt_10,
                    R.drawable.hrt_11, R.drawable.hrt_12, R.drawable.hrt_13, R.drawable.hrt_14,
                    R.drawable.hrt_15, R.drawable.hrt_16, R.drawable.hrt_17, R.drawable.hrt_18,
                    R.drawable.hrt_19, R.drawable.hrt_20, R.drawable.hrt_21, R.drawable.hrt_22,
                    R.drawable.hrt_23, R.drawable.hrt_24, R.drawable.hrt_25, R.drawable.hrt_26,
                    R.drawable.hrt_27, R.drawable.hrt_28, R.drawable.hrt_29, R.drawable.hrt_30,
                    R.drawable.hrt_31, R.drawable.hrt_32, R.drawable.hrt_33, R.drawable.hrt_34,
                    R.drawable.hrt_35
            }
    };

    /**
     * Builds and shows a cancelable, untitled dialog over a transparent window, using the
     * dialog_common layout. The title also acts as a mode switch. If it equals the update string
     * resource, the button is relabelled and a click opens the store page before dismissing. Any
     * other title gives a plain dismiss. The context must be able to host a dialog window, such as
     * an activity.
     */
    public static void showDialog(Context context, String message, String title) {
        // Inflated with no parent, so the view stays detached until setContentView below.
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(true);
        // requestWindowFeature must run before any content is set, which is why setContentView
        // comes near the end.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.LangDialog);

        // All three views are looked up by id in the inflated layout; if any id is missing from
        // the layout, the setText calls below throw a NullPointerException.
        TextView dial_title = dialog_view.findViewById(R.id.dial_title);
        TextView dial_msg = dialog_view.findViewById(R.id.dial_msg);
        TextView dial_dismiss = dialog_view.findViewById(R.id.dial_dismiss);

        dial_title.setText(title);
        dial_msg.setText(message);

        // The title is compared with the update string's current resource value, so the match
        // follows the device language; a null title throws here.
        if (title.equals(context.getResources().getString(R.string.update))) {
            dial_dismiss.setText(context.getResources().getString(R.string.update_btn));
        }

        // The listener gets the same title, context and dialog, and repeats the title check on
        // click to decide whether to open the store.
        dial_dismiss.setOnClickListener(new UpdateClickListener(title, context, dialog));
        dialog.setContentView(dialog_view);
        // show is called last, after the content and listener are set, so the dialog appears
        // complete.
        dialog.show();
    }
}
