/*
 * Defines an empty public class holding no state and no behavior, only its implicit default
 * constructor.
 */
package com.jalrolin.utils;

public class RegexMatches {
}
