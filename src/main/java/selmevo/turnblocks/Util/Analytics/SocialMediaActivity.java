/*
 * Names the social actions sent as Social/Visit event labels.
 */
package selmevo.turnblocks.Util.Analytics;

public enum SocialMediaActivity {
    VisitFacebookPage,
    VisitTwitterPage,
    VisitRatingPage,
    VisitLeaderboard,
    VisitAchievements,
    ShareScoreOnFacebook,
}
