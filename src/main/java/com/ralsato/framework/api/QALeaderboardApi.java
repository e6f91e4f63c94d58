package com.ralsato.framework.api;

/** The leaderboard calls of the QA server; no service of the app calls one. */
public interface QALeaderboardApi {
}
