/*
 * Holds a fixed, read-only list of twelve motivational sayings as one public constant. The private
 * constructor keeps the class from being instantiated.
 */
package com.syvitia.app.global;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Encouraging sayings shown in the drawer header and on the tomato clock screen.
 */
public final class SuccessStringUtil {

    /**
     * The list is wrapped as unmodifiable, so callers can read entries by index, but any add,
     * remove or set throws UnsupportedOperationException.
     */
    public static final List<String> successQuotes = Collections.unmodifiableList(Arrays.asList(
            "每天进步一点点，就是成功的开始。",
            "把今天的事做好，明天自然会来。",
            "专注当下这一件事，其余的交给时间。",
            "行动是治愈焦虑的良药。",
            "再小的目标，完成了也值得庆祝。",
            "坚持不是一时的热情，而是每天的选择。",
            "先完成，再完美。",
            "今天的汗水，是明天的底气。",
            "一次只做一件事，做一件成一件。",
            "计划好的一天，胜过忙乱的一周。",
            "别等准备好了再开始，开始了才会准备好。",
            "你现在的努力，终会照亮未来的路。"
    ));

    private SuccessStringUtil() {
    }
}
