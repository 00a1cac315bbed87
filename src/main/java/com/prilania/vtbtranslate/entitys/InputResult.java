/*
 * Response of the text translation request, with from, to and a trans_result list; only the list
 * has a getter.
 */
package com.prilania.vtbtranslate.entitys;

import java.util.List;

/**
 * 文字翻译接口的返回
 */
public class InputResult {
    private String from;
    private String to;
    private List<TransResultDTO> trans_result;

    public List<TransResultDTO> getTrans_result() {
        return trans_result;
    }
}
