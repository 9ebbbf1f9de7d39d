/*
 * Static helpers over the license model: joining messages into one line, ordering sessions by
 * session date and testing whether a designer is bound.
 */
package com.drarara.xdi.license.server.model;

public class Utils {

    public static String printMessages(Messages messages) {
        String str = "";
        for (Message mess : messages.getMessage()) {

            // The separator goes only between entries, so one message gives no bar and an empty
            // list gives an empty string.
            if (!str.isEmpty()) {
                str = str + " | ";
            }
            str = str + printMessage(mess);
        }
        return str;

    }

    public static String printMessage(Message mess) {
        // Prints the code alone when the text is null or empty, otherwise the code, a colon and
        // the text.
        return mess.getCode() + ((mess.getValue() != null && !mess.getValue().isEmpty() ? ": " + mess.getValue() : ""));
    }

    public static int compareSession(Session sess1, Session sess2) {

        if (sess1 == null && sess2 == null) {
            return 0;
        }
        if (sess2 == null) {
            return 1;
        }
        if (sess1 == null) {
            return -1;
        }

        // Null sessions and null dates both sort before non-null ones, and two nulls compare
        // equal.
        if (sess1.getSessionDate() == null && sess2.getSessionDate() == null) {
            return 0;
        }
        if (sess2.getSessionDate() == null) {
            return 1;
        }
        if (sess1.getSessionDate() == null) {
            return -1;
        }

        return sess1.getSessionDate().compare(sess2.getSessionDate());

    }

    // A designer is static when it is bound to a MAC address, host name, host address or user name
    public static boolean isDesignerStatic(Designer designer) {

        // One non-empty field is enough to make it static; null and empty strings both count as
        // unset.
        if ((designer.getMacAddress() == null || designer.getMacAddress().isEmpty())
                && (designer.getHostName() == null || designer.getHostName().isEmpty())
                && (designer.getHostAddress() == null || designer.getHostAddress().isEmpty())
                && (designer.getUserName() == null || designer.getUserName().isEmpty())) {

            return false;
        }
        return true;
    }
}
