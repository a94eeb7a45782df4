/*
 * Builds MySQL text for call-center reports: paging clauses, a query that pairs login/logout and
 * pause/resume events, and a check for linkedids with more than one record. The session query
 * comes in two forms. One escapes the dates and filters and writes them straight into the text;
 * the other uses named parameters that the caller binds. The linkedid check is split into a JOIN
 * fragment and a SELECT expression that refer to the same table aliases, so both must go into one
 * statement. All methods are static and keep no state; the SQL's user variables live on the
 * database session.
 */
package com.obroro.callcenter.report.util;

public class JSqlUtils {

    /**
     * Writes the paging values literally. A size of 0 or below means no paging and gives an empty
     * string. Example: size 20 and offset 40 give " LIMIT 20 OFFSET 40". A null size fails with
     * NullPointerException when it is unboxed for the comparison.
     */
    public static String getLimitOffsetOrEmptyStr(Integer size, Integer offset) {
        String limitOffset = "";

        if (size > 0) {
            // The leading space lets the clause be appended directly to whatever the caller has
            // built; offset is written exactly as given.
            limitOffset = " LIMIT " + size + " OFFSET " + offset;
        }

        return limitOffset;
    }

    /**
     * Same rule as getLimitOffsetOrEmptyStr, but emits :size and :offset placeholders. When size
     * is positive the caller must bind both names; size itself is only tested here and is never
     * written into the text.
     */
    public static String getLimitOffsetClauseWithParamsOrEmptyStr(Integer size) {
        String limitOffset = "";

        if (size > 0) {
            limitOffset = " LIMIT :size OFFSET :offset ";
        }

        return limitOffset;
    }

    /*
     * Escapes a value placed inside a single-quoted SQL literal.
     */
    private static String escapeSqlLiteral(String value) {
        // Null passes through unchanged, and string concatenation in the caller then writes it as
        // the text null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled because MySQL reads them as escapes inside string literals by
        // default, and single quotes are doubled so they stay inside the literal. Example: it's
        // becomes it''s, and one backslash becomes two.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * Returns the session query with all four arguments escaped and inlined. queues and agents are
     * comma-separated lists matched with FIND_IN_SET, and an empty string turns that filter off;
     * e.g. queues "100,200" keeps only those two queues. The dates are compared against
     * date_received as quoted literals, so the yyyy-MM-dd HH:mm:ss strings from JDateUtils fit
     * directly.
     */
    public static String getCoreSqlLoginLogoutPause(String initialDate, String finalDate, String queues,
                                                    String agents) {

        // Escaping happens before any concatenation, because each argument is written between
        // single quotes many times in the text below.
        initialDate = escapeSqlLiteral(initialDate);
        finalDate = escapeSqlLiteral(finalDate);
        queues = escapeSqlLiteral(queues);
        agents = escapeSqlLiteral(agents);

        // The innermost UNION ALL turns every event into a row keyed by agent_id, which is
        // member-queue-extension. The extension is the interface with Local/ and @from-queue/n
        // removed, e.g. Local/1001@from-queue/n gives 1001. Priorities are login 1, pause 2,
        // resume 3 and logout 5. A fourth branch adds one row per member, queue and interface,
        // dated initialDate and flagged is_action_before_report = 1, carrying over the previous
        // day's state. MAX(CONCAT(date, 'IN' or 'OT')) finds the latest login or logout, and its
        // last two characters pick the type; on equal times OT sorts above IN, so logout wins.
        String coreSql =
            "SELECT " +
            " agent_id, member_name, queue, queue_description, extension, action_date, action_type, " +
            " pausedreason, is_action_before_report, " +
            " CASE WHEN ( action_type = 'login' ) THEN @curr_date_login:= action_date " +
            " WHEN ( @prev_log_agent_id = agent_id AND action_type = 'logout' AND @prev_log_action = 'logout' ) THEN @curr_date_login:=@prev_log_date " +
            " WHEN ( @prev_agent_id <> agent_id AND is_action_before_report = 0 ) THEN @curr_date_login:='" +
                initialDate + "' " +
            " ELSE '' END AS date_login, " +
            " date_logout, " +
            " CASE WHEN ( action_type = 'pause' ) THEN @curr_date_pause:=action_date " +
            " WHEN ( @prev_agent_id = agent_id AND action_type = 'resume' AND @prev_action in ('resume','login','logout') ) THEN @curr_date_pause:=@prev_date " +
            " WHEN ( @prev_agent_id <> agent_id AND action_type = 'resume') THEN @curr_date_resume:='" + initialDate
            + "' " + " ELSE '' END AS date_pause,  date_resume, " +
            " IF(action_type IN ('login','logout'), @prev_log_action:=action_type, '') AS curr_log_action,  " +
            " IF(action_type IN ('login', 'logout'), @prev_log_date:= action_date, '' ) AS curr_log_date, " +
            " IF(action_type IN ('login', 'logout'), @prev_log_agent_id:= agent_id, '') AS curr_log_agent_id, " +
            " @prev_action:=action_type AS curr_action, @prev_agent_id:= agent_id AS curr_agent_id, @prev_date:=action_date AS curr_date " +
            " FROM ( " +
            "     SELECT agent_id,member_name, queue, queue_description, extension, " +
            "          action_type, action_priority, action_date, " +
            "          pausedreason, is_action_before_report, " +
            "         CASE WHEN ( action_type = 'logout') THEN @curr_date_logout:=action_date " +
            "             WHEN ( @next_log_agent_id = agent_id AND action_type = 'login' AND @next_log_action = 'login') THEN @curr_date_logout:=@next_log_date " +
            "             WHEN ( @next_agent_id = agent_id AND action_type in ('pause', 'resume') AND @next_action = 'login') THEN @curr_date_logout:=@next_date " +
            "             WHEN ( @next_agent_id <> agent_id ) THEN @curr_date_logout:='" + finalDate + "' " +
            "             ELSE @curr_date_logout END date_logout, " +
            "         CASE WHEN ( action_type = 'resume' ) THEN @curr_date_resume:=action_date " +
            "             WHEN ( @next_agent_id = agent_id AND action_type = 'pause' AND @next_action in ('pause','login','logout')) THEN @curr_date_resume:=@next_date " +
            "             WHEN ( @next_agent_id = agent_id AND action_type = 'pause' AND @next_action = 'resume') THEN @curr_date_resume " +
            "             WHEN ( @next_agent_id <> agent_id AND action_type = 'pause') THEN @curr_date_resume:='" + finalDate + "' " +
            "             ELSE '' END date_resume, " +  " @next_agent_id:=agent_id AS curr_agent_id, @next_action:=action_type AS curr_action, @next_date:= action_date, "
            +
            "         IF(action_type IN ('login', 'logout'), @next_log_action:= action_type, '' ) AS curr_log_action, " +
            "         IF(action_type IN ('login', 'logout'), @next_log_date:= action_date, '' ) AS curr_log_date, " +
            "         IF(action_type IN ('login', 'logout'), @next_log_agent_id:= agent_id, '') AS curr_log_agent_id " +
            "     FROM ( " +
            " SELECT CONCAT(member_name, '-', queue, '-', REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') ) AS agent_id, " +
            " member_name, queue, queue_description, REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') AS extension, " +
            "                 date_received AS action_date, 'login' AS action_type, 1 AS action_priority, " +
            "                 '' AS pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_login WHERE date_received BETWEEN '" + initialDate + "' AND '" + finalDate +
            "' " +
            "                 AND ('" + queues + "' = '' or FIND_IN_SET(queue , '" + queues + "') ) AND ('" + agents +
            "' = '' or FIND_IN_SET(member_name , '" + agents + "') ) " +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue, '-', REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') ) AS agent_id, " +
            " member_name, queue, queue_description, REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') AS extension, " +
            "                 date_received AS action_date, 'logout' AS action_type, 5 AS action_priority, " +
            "                 '' AS pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_logout WHERE date_received BETWEEN '" + initialDate + "' AND '" + finalDate +
            "' " +
            "                  AND ('" + queues + "' = '' or FIND_IN_SET(queue , '" + queues + "') ) AND ('" + agents +
            "' = '' or FIND_IN_SET(member_name , '" + agents + "') ) " +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue, '-', REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') ) AS agent_id, " +
            " member_name, queue, queue_description, REPLACE(REPLACE(iface, 'Local/',''),'@from-queue/n','') AS extension, " +
            "                 date_received AS action_date, IF(paused=1, 'pause', 'resume') AS action_type, IF(paused=1, 2, 3) AS action_priority, " +
            "                 pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_paused WHERE date_received BETWEEN '" + initialDate + "' AND '" + finalDate +
            "' " +
            "                  AND ('" + queues + "' = '' or FIND_IN_SET(queue , '" + queues + "') ) AND ('" + agents +
            "' = '' or FIND_IN_SET(member_name , '" + agents + "') ) " +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue, '-', REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') ) AS agent_id, " +
            "  member_name, queue, queue_description, REPLACE(REPLACE(_interface, 'Local/',''),'@from-queue/n','') AS extension, " +
            " CAST('" + initialDate + "' AS DATETIME) AS action_date, " +
            "  IF(RIGHT( MAX(CONCAT(action_date, action_type)), 2) = 'IN', 'login', 'logout') AS action_type, " +
            " IF(RIGHT( MAX(CONCAT(action_date, action_type)), 2) = 'IN', 1, 5) AS  action_priority, " +
            "  '' pausedreason, 1 AS is_action_before_report " +
            " FROM ( SELECT member_name, queue, queue_description, _interface, 'IN' AS action_type, MAX(date_received) AS action_date " +
            "                 FROM queue_member_login WHERE date_received >= DATE_SUB('" + initialDate + "', INTERVAL 1 DAY) AND date_received  < '" + initialDate + "'" +
            "                     AND ('" + queues + "' = '' or FIND_IN_SET(queue , '" + queues + "') ) AND ('" + agents +
            "' = '' or FIND_IN_SET(member_name , '" + agents + "') ) " +
            "                GROUP BY member_name, queue, _interface " +
            "                UNION ALL " +
            "                SELECT member_name, queue, queue_description, _interface, 'OT' AS action_type,  MAX(date_received) AS action_date " +
            "                 FROM queue_member_logout WHERE date_received >= DATE_SUB('" + initialDate + "', INTERVAL 1 DAY) AND date_received < '" + initialDate + "'" +
            "                     AND ('" + queues + "' = '' or FIND_IN_SET(queue , '" + queues + "') ) AND ('" +
            agents + "' = '' or FIND_IN_SET(member_name , '" + agents + "') ) " +
            "                GROUP BY member_name, queue, _interface ) " +
            " AS actions_before_report GROUP BY member_name, queue, _interface " +
            "             ) AS actions_inner_list, (SELECT @next_agent_id:='', @next_log_agent_id:='', @next_log_action:='', @next_action:='', " +
            "             @next_log_date:='', @next_date:='', @curr_date_logout:='', @curr_date_resume:='') init1 " +
            "         ORDER BY agent_id, action_date  DESC, is_action_before_report ASC, action_priority DESC  " +
            "        ) AS actions_logout_resume, (SELECT @prev_agent_id:='', @prev_log_agent_id:='', @prev_log_action:='', @prev_log_date:='', @curr_date_login:='', @action_type:='', " +
            "         @curr_date_pause:='', @curr_pausedreason:='', @prev_action:= '', @prev_date:='') init2 " +
            "     ORDER BY agent_id, action_date ASC, is_action_before_report DESC, action_priority ASC ";
        // Rows come back in time order per agent. The middle SELECT walks each agent's events
        // newest first, so its @next_ variables hold the event that follows in time; they give
        // date_logout and date_resume, using finalDate for the agent's last event. The outer
        // SELECT walks oldest first, and its @prev_ variables give date_login and date_pause,
        // using initialDate for the agent's first event. The init1 and init2 joins reset every
        // variable to an empty string on each run, because MySQL user variables keep their values
        // on the connection between statements.
        return coreSql;

    }

    /**
     * Same query as getCoreSqlLoginLogoutPause, but the caller must bind the placeholders
     * :initialDate, :finalDate, :queues and :agents. agent_id is made of member and queue only, so
     * a member's events in one queue form a single timeline whatever interface they came through,
     * and no extension column is returned.
     */
    public static String getCoreSqlLoginLogoutPauseWithoutExtension(String initialDate, String finalDate,
                                                                    String queues, String agents) {

        // Within each SELECT, the CASE columns read the variables before the trailing assignment
        // columns overwrite them with the current row, so those assignments must stay last.
        // Tie-breaks matter too: in the ascending pass, a login, pause, resume and logout in the
        // same second are taken in that order, with the before-report row first at initialDate;
        // the middle pass uses the exact reverse. Example: login 08:00, pause 10:00, resume 10:15
        // and no logout give the login row date_logout = finalDate, and the pause row date_pause
        // 10:00 with date_resume 10:15.
        String coreSql =
            "SELECT " +
            " agent_id, member_name, queue, queue_description, action_date, action_type, " +
            " pausedreason, is_action_before_report, " +
            " CASE WHEN ( action_type = 'login' ) THEN @curr_date_login:= action_date " +
            " WHEN ( @prev_log_agent_id = agent_id AND action_type = 'logout' AND @prev_log_action = 'logout' ) THEN @curr_date_login:=@prev_log_date " +
            " WHEN ( @prev_agent_id <> agent_id AND is_action_before_report = 0 ) THEN @curr_date_login:=:initialDate " +
            " ELSE '' END AS date_login, " +
            " date_logout, " +
            " CASE WHEN ( action_type = 'pause' ) THEN @curr_date_pause:=action_date " +
            " WHEN ( @prev_agent_id = agent_id AND action_type = 'resume' AND @prev_action in ('resume','login','logout') ) THEN @curr_date_pause:=@prev_date "
            +
            " WHEN ( @prev_agent_id <> agent_id AND action_type = 'resume') THEN @curr_date_resume:=:initialDate " +
            " ELSE '' END AS date_pause,  date_resume, " +
            " IF(action_type IN ('login','logout'), @prev_log_action:=action_type, '') AS curr_log_action,  " +
            " IF(action_type IN ('login', 'logout'), @prev_log_date:= action_date, '' ) AS curr_log_date, " +
            " IF(action_type IN ('login', 'logout'), @prev_log_agent_id:= agent_id, '') AS curr_log_agent_id, " +
            " @prev_action:=action_type AS curr_action, @prev_agent_id:= agent_id AS curr_agent_id, @prev_date:=action_date AS curr_date " +
            " FROM ( " +
            "     SELECT agent_id,member_name, queue, queue_description, " +
            "          action_type, action_priority, action_date, " +
            "          pausedreason, is_action_before_report, " +
            "         CASE WHEN ( action_type = 'logout') THEN @curr_date_logout:=action_date " +
            "             WHEN ( @next_log_agent_id = agent_id AND action_type = 'login' AND @next_log_action = 'login') THEN @curr_date_logout:=@next_log_date "
            +
            "             WHEN ( @next_agent_id = agent_id AND action_type in ('pause', 'resume') AND @next_action = 'login') THEN @curr_date_logout:=@next_date "
            +
            "             WHEN ( @next_agent_id <> agent_id ) THEN @curr_date_logout:=:finalDate " +
            "             ELSE @curr_date_logout END date_logout, " +
            "         CASE WHEN ( action_type = 'resume' ) THEN @curr_date_resume:=action_date " +
            "             WHEN ( @next_agent_id = agent_id AND action_type = 'pause' AND @next_action in ('pause','login','logout')) THEN @curr_date_resume:=@next_date "
            +
            "             WHEN ( @next_agent_id = agent_id AND action_type = 'pause' AND @next_action = 'resume') THEN @curr_date_resume "
            +
            "             WHEN ( @next_agent_id <> agent_id AND action_type = 'pause') THEN @curr_date_resume:=:finalDate "
            +
            "             ELSE '' END date_resume, " +  " @next_agent_id:=agent_id AS curr_agent_id, @next_action:=action_type AS curr_action, @next_date:= action_date, "
            +
            "         IF(action_type IN ('login', 'logout'), @next_log_action:= action_type, '' ) AS curr_log_action, "
            +
            "         IF(action_type IN ('login', 'logout'), @next_log_date:= action_date, '' ) AS curr_log_date, "
            +
            "         IF(action_type IN ('login', 'logout'), @next_log_agent_id:= agent_id, '') AS curr_log_agent_id "
            +
            "     FROM ( " +
            " SELECT CONCAT(member_name, '-', queue ) AS agent_id, " +
            " member_name, queue, queue_description, " +
            "                 date_received AS action_date, 'login' AS action_type, 1 AS action_priority, " +
            "                 '' AS pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_login WHERE date_received BETWEEN :initialDate AND :finalDate " +
            "                 AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "
            +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue ) AS agent_id, " +
            " member_name, queue, queue_description, " +
            "                 date_received AS action_date, 'logout' AS action_type, 5 AS action_priority, " +
            "                 '' AS pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_logout WHERE date_received BETWEEN :initialDate AND :finalDate " +
            "                  AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "
            +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue) AS agent_id, " +
            " member_name, queue, queue_description, " +
            "                 date_received AS action_date, IF(paused=1, 'pause', 'resume') AS action_type, IF(paused=1, 2, 3) AS action_priority, "
            +
            "                 pausedreason, 0 AS is_action_before_report " +
            "             FROM queue_member_paused WHERE date_received BETWEEN :initialDate AND :finalDate " +
            "                  AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "
            +
            "             UNION ALL " +
            " SELECT CONCAT(member_name, '-', queue ) AS agent_id, " +
            "  member_name, queue, queue_description, " +
            " CAST(:initialDate AS DATETIME) AS action_date, " +
            "  IF(RIGHT( MAX(CONCAT(action_date, action_type)), 2) = 'IN', 'login', 'logout') AS action_type, "
            +
            "            IF(RIGHT( MAX(CONCAT(action_date, action_type)), 2) = 'IN', 1, 5) AS  action_priority, "
            +
            "             '' pausedreason, 1 AS is_action_before_report " +
            "            FROM ( SELECT member_name, queue, queue_description, _interface, 'IN' AS action_type, MAX(date_received) AS action_date "
            +
            "                 FROM queue_member_login WHERE date_received >= DATE_SUB(:initialDate, INTERVAL 1 DAY) AND date_received  < :initialDate "
            +
            "                     AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "
            +
            "                GROUP BY member_name, queue, _interface " +
            "                UNION ALL " +
            "                SELECT member_name, queue, queue_description, _interface, 'OT' AS action_type,  MAX(date_received) AS action_date "
            +
            "                 FROM queue_member_logout WHERE date_received >= DATE_SUB(:initialDate, INTERVAL 1 DAY) AND date_received < :initialDate "
            +
            "                     AND (:queues = '' or FIND_IN_SET(queue , :queues) ) AND (:agents = '' or FIND_IN_SET(member_name , :agents) ) "
            +
            "                GROUP BY member_name, queue, _interface ) " +
            " AS actions_before_report GROUP BY member_name, queue, _interface " +
            "             ) AS actions_inner_list, (SELECT @next_agent_id:='', @next_log_agent_id:='', @next_log_action:='', @next_action:='', "
            +
            "             @next_log_date:='', @next_date:='', @curr_date_logout:='', @curr_date_resume:='') init1 "
            +
            "         ORDER BY agent_id, action_date  DESC, is_action_before_report ASC, action_priority DESC  " +
            "        ) AS actions_logout_resume, (SELECT @prev_agent_id:='', @prev_log_agent_id:='', @prev_log_action:='', @prev_log_date:='', @curr_date_login:='', @action_type:='', "
            +
            "         @curr_date_pause:='', @curr_pausedreason:='', @prev_action:= '', @prev_date:='') init2 " +
            "     ORDER BY agent_id, action_date ASC, is_action_before_report DESC, action_priority ASC ";
        return coreSql;

    }

    /**
     * LEFT JOIN fragment to append after a FROM whose rows expose linkedId. Per linkedid, it
     * counts answered calls, abandoned calls, tracked originated calls and dialer calls between
     * :initialDate and :finalDate, which the caller binds. Each subquery groups by linkedid, so
     * every join adds at most one row and never multiplies the outer rows.
     */
    public static String getLefJoinForLinkedidWithMultipleRecords() {

        // getSelectLinkedidWithMultipleRecords reads the aliases received_answered,
        // received_not_answered, originated and dialer, so renaming one here means renaming it
        // there too. Dialer rows with an empty linkedId are dropped before grouping, which keeps
        // them out of a shared empty-key group.
        String joinSql =
            " LEFT JOIN ( SELECT linkedid, count(*) as linkedidQty FROM agent_complete " +
            "      WHERE answeredDate BETWEEN :initialDate AND :finalDate group by linkedid " +
            "  ) received_answered USING (linkedId) " +
            "  LEFT JOIN ( SELECT linkedId, count(*) as linkedidQty FROM queue_caller_abandon " +
            "      WHERE date_received BETWEEN :initialDate AND :finalDate group by linkedId " +
            "  ) received_not_answered using (linkedId) " +
            "  LEFT JOIN ( SELECT linkedId, count(*) as linkedidQty FROM tracked_active_calls " +
            "      WHERE callDate BETWEEN :initialDate AND :finalDate group by linkedId " +
            "  ) originated using (linkedId) " +
            "  LEFT JOIN ( SELECT linkedId, count(*) as linkedidQty FROM dialer_calls " +
            "      WHERE linkedId != '' " +
            "         AND callDate BETWEEN :initialDate AND :finalDate group by linkedId " +
            "  ) dialer using (linkedId) ";

        return joinSql;
    }

    /**
     * SELECT expression that adds the four counts, treating a missing join as 0, and yields 1 when
     * the total exceeds 1, else 0. Addition binds tighter than the comparison, so the whole sum is
     * compared. Example: one answered row plus one dialer row give 2, so 1; a lone abandoned call
     * gives 0.
     */
    public static String getSelectLinkedidWithMultipleRecords() {

        String selectSql =
            " IFNULL(received_answered.linkedidQty, 0) +  IFNULL(received_not_answered.linkedidQty, 0) + " +
            " IFNULL(originated.linkedidQty, 0) +  IFNULL(dialer.linkedidQty, 0) > 1 as linkedidWithMultipleRecords ";
        return selectSql;
    }
}
