/*
 * Declares an empty public class in net.minecraft with no members.
 */
package net.minecraft;

public class CrashReportSystemDetails {
}
