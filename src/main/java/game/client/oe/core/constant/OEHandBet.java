/*
 * Counts how many times one bet type has been placed. bet and betX2 cap the count at MAX_BET; they
 * return false and leave it unchanged when the cap would be passed. equals and hashCode both use
 * the type and the count.
 */
package game.client.oe.core.constant;

import java.util.Objects;

public class OEHandBet {
    public static final int MAX_BET = 20;
    private final OEBetType type;
    private int times;

    /**
     * The count starts at 0.
     */
    public OEHandBet(OEBetType type) {
        this.type = type;
    }

    public OEHandBet(OEBetType type, int times) {
        this.type = type;
        this.times = times;
    }

    public OEHandBet(OEHandBet obet){
        this.type = obet.type;
        this.times = obet.times;
    }

    public boolean bet(int times){
        // With times at 15, bet(6) would reach 21 and is refused, while bet(5) reaches exactly 20
        // and succeeds.
        if(this.times + times > MAX_BET){
            return false;
        }
        this.times+=times;
        return true;
    }

    public boolean betX2(){
        // Doubling 10 gives 20 and is allowed; doubling 11 would give 22 and is refused.
        if(times*2 > MAX_BET){
            return false;
        }
        this.times*=2;
        return true;
    }

    public void betReset(){
        this.times = 0;
    }

    public OEBetType getType() {
        return type;
    }

    public int getTimes() {
        return times;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof OEHandBet){
            OEHandBet hb = (OEHandBet)obj;
            return hb.type==type && hb.times==times;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, times);
    }


    @Override
    public String toString() {
        return type + "," + times;
    }
}
