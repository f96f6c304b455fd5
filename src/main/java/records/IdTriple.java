package records;

import io.realm.IdTripleAccessor;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Holds six boxed ids and a flag, and each accessor maps to the field of the same name.
 */
public class IdTriple extends RealmObject
        implements IdTripleAccessor {
    /**
     * Each id stays null until its setter runs. No relation between the ids is checked here.
     */
    public Long alphaId, betaId, gammaId, deltaId, epsilonId, zetaId;
    /**
     * Primitive, so it reads false on a new object.
     */
    public boolean flag;

    @Override
    public void setEpsilonId(Long epsilonId) {
        this.epsilonId = epsilonId;
    }

    @Override
    public Long getEpsilonId() {
        return epsilonId;
    }

    @Override
    public Long getDeltaId() {
        return deltaId;
    }

    public IdTriple() {
        // Managed proxies need their Realm object context injected.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Long getAlphaId() {
        return alphaId;
    }

    @Override
    public void setAlphaId(Long alphaId) {
        this.alphaId = alphaId;
    }

    @Override
    public Long getBetaId() {
        return betaId;
    }

    @Override
    public boolean isFlag() {
        return flag;
    }

    @Override
    public void setGammaId(Long gammaId) {
        this.gammaId = gammaId;
    }

    @Override
    public Long getGammaId() {
        return gammaId;
    }

    @Override
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void setZetaId(Long zetaId) {
        this.zetaId = zetaId;
    }

    @Override
    public void setBetaId(Long betaId) {
        this.betaId = betaId;
    }

    @Override
    public Long getZetaId() {
        return zetaId;
    }

    @Override
    public void setDeltaId(Long deltaId) {
        this.deltaId = deltaId;
    }
}
