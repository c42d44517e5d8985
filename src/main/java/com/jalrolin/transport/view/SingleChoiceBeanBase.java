package com.jalrolin.transport.view;

/**
 * Base type of the items of single-choice lists.
 */
public class SingleChoiceBeanBase {
}
