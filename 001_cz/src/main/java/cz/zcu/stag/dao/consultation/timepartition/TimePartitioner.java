package cz.zcu.stag.dao.consultation.timepartition;

import java.time.Duration;
import java.util.Optional;

/**
 * Rozdeluje casovy usek na useky konzultacnich casu
 */
public interface TimePartitioner {

    static TimePartitioner noPartitioning() {
        return new NoPartitioning();
    }

    /**
     * Throws NullPointerException for null and IllegalArgumentException for a zero or negative
     * delta.
     */
    static TimePartitioner delta(Duration delta) {
        return new DeltaTimePartitioner(delta);
    }

    /**
     * Throws IllegalArgumentException unless numPartitions is positive.
     */
    static TimePartitioner fixed(int numPartitions) {
        return new FixedCountTimePartitioner(numPartitions);
    }

    /**
     * Rozdeli casovy usek na vice casovych useku.
     *
     * @param duration    dany usek, co ma byt rozdelen na dilci useky
     * @param uniformly   urcuje, zda maji mit vysledne useky stejnou delku
     * @return dilci useky, nebo prazdny {@link Optional}, pokud usek rozdelit nelze
     */
    Optional<Duration[]> partition(Duration duration, boolean uniformly) throws IllegalArgumentException;

    /**
     * Each implementation returns the type of the factory that creates it.
     */
    TimePartitionerType getType();
}
