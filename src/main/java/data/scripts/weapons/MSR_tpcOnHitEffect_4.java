/*
 * On a ship hit, attaches a listener that halves the target's speed, acceleration, deceleration,
 * turn rate and turn acceleration until a two-second interval elapses. After that it removes the
 * modifiers and detaches itself. Hitting a ship that already carries the listener does not refresh
 * it. The existing one is made to expire at once, so hits alternate between applying and ending
 * the slow.
 */
package data.scripts.weapons;

import com.fs.starfarer.api.combat.CombatEngineAPI;
import com.fs.starfarer.api.combat.CombatEntityAPI;
import com.fs.starfarer.api.combat.DamagingProjectileAPI;
import com.fs.starfarer.api.combat.OnHitEffectPlugin;
import com.fs.starfarer.api.combat.ShipAPI;
import com.fs.starfarer.api.combat.listeners.AdvanceableListener;
import com.fs.starfarer.api.combat.listeners.ApplyDamageResultAPI;
import com.fs.starfarer.util.IntervalTracker;

import java.util.List;

import org.lwjgl.util.vector.Vector2f;

public class MSR_tpcOnHitEffect_4 implements OnHitEffectPlugin {
    @Override
    public void onHit(DamagingProjectileAPI proj, CombatEntityAPI target, Vector2f point, boolean shieldHit, ApplyDamageResultAPI result, CombatEngineAPI engine) {
        if(target instanceof ShipAPI){
            ShipAPI ship = (ShipAPI) target;
            // Only the first listener found is used, so at most one slow from this effect is kept
            // per ship.
            List<MSR_tpcSlowDownScript> scripts = ship.getListeners(MSR_tpcSlowDownScript.class);
            if(scripts.isEmpty()){
                // The new listener applies no slow until its first advance call.
                ship.addListener(new MSR_tpcSlowDownScript(ship));
            }else{
                MSR_tpcSlowDownScript script = scripts.get(0);
                // Forcing the interval to elapse makes the script's advance, run here at once, take the removal branch.
                script.interval.forceIntervalElapsed();
                script.advance(0f);
            }
        }
    }

    public static class MSR_tpcSlowDownScript implements AdvanceableListener {
        /**
         * A factor of 0.5 on each stat. Because every stat uses the same ID, applying it every
         * frame replaces the modifier and does not compound it.
         */
        public static final float MULT = 0.5f;
        public static final String ID = "misaier_tpc_4";
        public ShipAPI ship;
        /**
         * The minimum and maximum are both 2, so the slow lasts a fixed two seconds of advanced
         * time from the first advance.
         */
        public IntervalTracker interval = new IntervalTracker(2f, 2f);
        public MSR_tpcSlowDownScript(ShipAPI ship){
            this.ship = ship;
        }
        @Override
        public void advance(float amount) {
            interval.advance(amount);
            if(interval.intervalElapsed()){
                // All five stats must be unmodified under the same ID that applied them, or part
                // of the slow would remain after the listener is gone.
                ship.getMutableStats().getMaxSpeed().unmodify(ID);
                ship.getMutableStats().getAcceleration().unmodify(ID);
                ship.getMutableStats().getDeceleration().unmodify(ID);
                ship.getMutableStats().getMaxTurnRate().unmodify(ID);
                ship.getMutableStats().getTurnAcceleration().unmodify(ID);
                ship.removeListener(this);
            }else{
                // Reapplied on each frame while the interval is running.
                ship.getMutableStats().getMaxSpeed().modifyMult(ID, MULT);
                ship.getMutableStats().getAcceleration().modifyMult(ID, MULT);
                ship.getMutableStats().getDeceleration().modifyMult(ID, MULT);
                ship.getMutableStats().getMaxTurnRate().modifyMult(ID, MULT);
                ship.getMutableStats().getTurnAcceleration().modifyMult(ID, MULT);
            }
        }
    }
}
