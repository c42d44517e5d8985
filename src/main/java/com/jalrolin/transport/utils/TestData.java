/*
 * Fills a static list with ten sample strings on first use and returns that same mutable list each
 * time.
 */
package com.jalrolin.transport.utils;

import java.util.ArrayList;
import java.util.List;

public class TestData {

    private static List<String> goodsList = new ArrayList<>();

    public static List<String> getStringList(){

        if(goodsList.size() <= 0){
            for (int i = 0; i < 10; i++) {
                goodsList.add("钢铁"+i);
            }
        }

        return goodsList;
    }
}
