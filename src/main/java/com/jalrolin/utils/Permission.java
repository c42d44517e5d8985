/*
 * Declares an empty public class with no fields, constructors or methods beyond the implicit
 * default constructor.
 */
package com.jalrolin.utils;

public class Permission {

}
