/*
 * Static date helpers built on SimpleDateFormat, which uses the device's default locale and time
 * zone. Two of them format the current moment in fixed patterns. convertDate reparses a date
 * string from one pattern into another.
 */
package in.rechargewallet.recharge.userContent;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    public static String getCurrentDate() {
        // The pattern gives day and month as two digits and the year as four, separated by
        // slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Calendar c = Calendar.getInstance();
        String strdate = sdf.format(c.getTime());
        return strdate;
    }

    public static String getCurrentDateLong() {
        // MMM renders the month as a short name in the default locale, so the text can change with
        // the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Calendar c = Calendar.getInstance();
        String strdate = sdf.format(c.getTime());
        return strdate;
    }

    /**
     * If parsing fails for any reason, the error is logged and an empty string is returned, never
     * null. Callers must treat "" as a failed conversion.
     */
    public static String convertDate(String input, String inputFormat, String outputFormat) {
        SimpleDateFormat sdfInput = new SimpleDateFormat(inputFormat);
        SimpleDateFormat sdfOutput = new SimpleDateFormat(outputFormat);
        String formattedDate = "";
        try {
            Log.i("In time ", input);
            Date convertedDate = sdfInput.parse(input);
            formattedDate = sdfOutput.format(convertedDate);
        } catch (ParseException pe) {
            Log.i("ParseException Error ", pe.toString());
        } catch (Exception ex) {
            Log.i("Error in date", ex.toString());
        }
        return formattedDate;
    }
}
