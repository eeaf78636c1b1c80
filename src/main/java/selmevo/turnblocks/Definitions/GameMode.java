/*
 * Three game modes, each mapping to its own Config keys for a best score and a rank, so reads and
 * writes for one mode never touch another mode's values.
 */
package selmevo.turnblocks.Definitions;

import selmevo.turnblocks.configuration.Config;

public enum GameMode {
    Live,
    Grow,
    Die;

    /**
     * Package-private key lookup; every current constant has its own case, so the default branch
     * is not reached.
     */
    String GetBestScoreConfigId() {
        switch (this) {
            case Live:
                return "BestScoreInLive";

            case Grow:
                return "BestScoreInGrow";

            case Die:
                return "BestScoreInDie";

            default:
                break;
        }

        return "";
    }

    public int GetBestScore(){
        return Config.GetInt(GetBestScoreConfigId());
    }

    /**
     * Writes the score as given, without comparing it with the stored best.
     */
    public void SetBestScore(int score){
        Config.SetInt(GetBestScoreConfigId(), score);
    }


    public String GetRankId(){
        switch (this) {
            case Live:
                return "RankLive";

            case Grow:
                return "RankGrow";

            case Die:
                return "RankDie";

            default:
                break;
        }

        return "";
    }

    public int GetRank(){
        return Config.GetInt(GetRankId());
    }

    public void SetRank(int rank){
        Config.SetInt(GetRankId(), rank);
    }


}
