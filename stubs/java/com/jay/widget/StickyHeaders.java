/*
 * Stand-in for qiujayen's sticky-layoutmanager (com.jay.widget, not served): an adapter tells which
 * of its rows are headers.
 */
package com.jay.widget;

public interface StickyHeaders {
    boolean isStickyHeader(int position);
}
