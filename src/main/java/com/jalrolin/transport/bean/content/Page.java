/*
 * Shared page-size constants with values 10 and 15.
 */
package com.jalrolin.transport.bean.content;

public interface Page {
    int PageSize200=10;
    int PageSize15=15;
    int PageSize10=10;
}
