/*
 * Maps an evaluation filter code to the star levels it covers: 1 gives stars 4 and 5, 2 gives star
 * 3, and 3 gives stars 1 and 2.
 */
package com.tormeria.consulting.server.common.enums;

import java.util.Arrays;
import java.util.List;

/**
 * 评价筛选项：1 好评(4、5星) 2 中评(3星) 3 差评(1、2星)
 */
public enum EvaluationStarLevelEnum {
    GOOD(1, Arrays.asList(4, 5)),
    MIDDLE(2, Arrays.asList(3)),
    POOR(3, Arrays.asList(1, 2));

    private final Integer rating;
    private final List<Integer> starLevelList;

    EvaluationStarLevelEnum(Integer rating, List<Integer> starLevelList) {
        this.rating = rating;
        this.starLevelList = starLevelList;
    }

    /**
     * Scans the constants for an equal rating. Any other code, including 0 or null, matches
     * nothing and returns null, while a match returns the constant's own fixed-size list.
     */
    public static List<Integer> getStarLevelList(Integer rating) {
        for (EvaluationStarLevelEnum level : values()) {
            if (level.rating.equals(rating)) {
                return level.starLevelList;
            }
        }
        return null;
    }
}
