/*
 * Gathers the shared constants the rest of the program refers to: site and service base URLs,
 * numeric strategy ids, full-time result codes, bet type names and a fixed list of league schedule
 * pages. Every member is public static final, so a changed value takes effect wherever it is used
 * once dependent code is recompiled. The league list is a Guava immutable list, so callers can
 * read and iterate it but cannot change it.
 */
package com.api.BetStrat.constants;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Holds only static members, so code reads its values through the class name without creating an
 * instance.
 */
public class BetStratConstants {

	// Base Urls
	public static final String SOCCERSTATS_BASE_URL = "http://www.soccerstats.com/";
	public static final String FCSTATS_BASE_URL = "http://www.fcstats.com/";
	public static final String ZEROZERO_BASE_URL = "http://www.zerozero.pt/";
	public static final String FCTABLE_BASE_URL = "http://www.fctables.com";
	public static final String ACADEMIA_BASE_URL = "http://www.academiadasapostas.com/";

	/**
	 * Unlike the public sites above, these two point at bare host names with an explicit port, and
	 * each ends with a slash so relative paths can be appended directly.
	 */
	public static final String HISTORIC_STATS_URL = "http://data-app:8090/";
	public static final String SCRAPPER_SERVICE_URL = "http://scrapper:8000/";

	// Strategies
	public static final int ONLY_DRAWS_STRAT_ID = 1;
	/**
	 * Strategy ids run from 1 to 11 with no gaps or repeats, so a new strategy would take 12. As
	 * int compile-time constants they can also serve as switch case labels.
	 */
	public static final int EURO_HANDICAP_STRAT_ID = 2;
	public static final int DRAWS_HUNTER_STRAT_ID = 3;
	public static final int GOAL_LINES_STRAT_ID = 4;
	public static final int GOALS_FEST_STRAT_ID = 5;
	public static final int BTTS_STRAT_ID = 6;
	public static final int GOALS_FEST_KELLY_ID = 7;
	public static final int BTTS_ONE_HALF_KELLY_ID = 8;
	public static final int OVER_25_KELLY_ID = 9;
	public static final int UNDER_25_KELLY_ID = 10;
	public static final int BACK_HOME_KELLY_ID = 11;

	// RESULTS SLUGS
	public static final String HOME_WIN_FT_RESULT = "1";
	/**
	 * Result codes are Strings, so "1" must be compared with equals against a String result; it
	 * never matches the int 1 or a result that uses a different code.
	 */
	public static final String AWAY_WIN_FT_RESULT = "2";
	public static final String DRAW_FT_RESULT = "X";

	// BET TYPES
	public static final String MARGIN_WINS_BET = "MARGIN_WINS";
	/**
	 * Each bet type value is its constant's name without the _BET suffix, for example
	 * GOALS_FEST_BET holds "GOALS_FEST".
	 */
	public static final String GOALS_FEST_BET = "GOALS_FEST";
	public static final String BTTS_ONE_HALF_BET = "BTTS_ONE_HALF";
	public static final String OVER_25_BET = "OVER_25";
	public static final String UNDER_25_BET = "UNDER_25";
	/**
	 * These three values differ only in the 1X or 1 part and the OVER25 or OVER15 ending, and
	 * "BACK_HOME_1X_OVER25" begins with "BACK_HOME_1". Matching must therefore compare whole
	 * values, because a prefix test would confuse them.
	 */
	public static final String BACK_HOME_1X_OVER25_BET = "BACK_HOME_1X_OVER25";
	public static final String BACK_HOME_1_OVER25_BET = "BACK_HOME_1_OVER25";
	public static final String BACK_HOME_1X_OVER15_BET = "BACK_HOME_1X_OVER15";

    /**
     * ImmutableList.of rejects null entries and makes add or remove throw
     * UnsupportedOperationException. Its 27 entries share one path shape under a single site's
     * schedule section, with a league slug and a season in the middle, so covering another season
     * means editing each entry.
     */
    public static final List<String> LONG_STREAKS_LEAGUES_LIST = ImmutableList.of(
            "https://www.worldfootball.net/schedule/aut-bundesliga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/bel-pro-league-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/bul-parva-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/cro-1-hnl-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/cyp-first-division-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/cze-1-fotbalova-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/den-superliga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/eng-premier-league-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/fra-ligue-1-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/bundesliga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/gre-super-league-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/hun-nb-i-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/isr-ligat-haal-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/ita-serie-a-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/ned-eredivisie-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/pol-ekstraklasa-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/por-primeira-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/rou-liga-1-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/rus-premier-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/sco-premiership-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/srb-super-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/svk-super-liga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/svn-prvaliga-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/esp-primera-division-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/sui-super-league-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/tur-sueperlig-2025-2026-spieltag/",
            "https://www.worldfootball.net/schedule/ukr-premyer-liga-2025-2026-spieltag/"
    );
}
