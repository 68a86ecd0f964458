// Stand-in for the game's statistics, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class StatisticList {
    private static final Map<Integer, String> by_id = new HashMap<>();

    static {
        by_id.put(1, AchievementList.runegate);
    }

    public static String a(int id) {
        return by_id.get(id);
    }
}
