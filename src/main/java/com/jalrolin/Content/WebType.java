/*
 * Query-string suffixes, each starting with ?, that pick which help, agreement or contract page to
 * load.
 */
package com.jalrolin.Content;

public interface WebType
{
    String INFOMATION_FEE_HELP = "?type=I";
    String BILL_HELP = "?type=B";
    String AGREEMENT = "?type=X";
    String INSTRUCTION = "?type=S";
    String PRIVATE_AGREEMENT = "?type=P";
    String CONTRACT = "?type=H";
}
