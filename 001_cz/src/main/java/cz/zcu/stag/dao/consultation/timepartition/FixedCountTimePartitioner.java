package cz.zcu.stag.dao.consultation.timepartition;

import java.time.Duration;
import java.util.Arrays;
import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Rozdeli casovy usek na zadany pocet stejne velkych casovych useku. Pro nulovy usek vrati prazdny
 * {@link Optional}.
 */
class FixedCountTimePartitioner implements TimePartitioner {

    /**
     * Zadany pocet casovych useku
     */
    private final int numPartitions;

    /**
     * Vytvori novy rozdelovac casoveho useku, ktery rozdeli usek na zadany pocet casovych useku
     * @param numPartitions pocet casovych useku, na ktere se ma rozdelit, musi byt kladny
     */
    public FixedCountTimePartitioner(int numPartitions) {
        Validate.isTrue(numPartitions > 0, "Pocet useku musi byt vetsi nez 0, dostal jsem %d", numPartitions);

        this.numPartitions = numPartitions;
    }

    @Override
    public Optional<Duration[]> partition(Duration duration, boolean uniformly) throws IllegalArgumentException {
        Validate.notNull(duration);
        Validate.isTrue(!duration.isNegative(), "Casovy usek nesmi byt negativni");

        if (duration.isZero()) {
            return Optional.empty();
        }

        // Division truncates to whole nanoseconds. 10 min over 3 gives 3 min 20 s each, while 1 s
        // over 3 gives 333333333 ns each, 1 ns short in total.
        Duration uniformDuration = duration.dividedBy(numPartitions);
        Duration[] partitions = new Duration[numPartitions];

        Arrays.fill(partitions, uniformDuration);

        return Optional.of(partitions);
    }

    @Override
    public TimePartitionerType getType() {
        return TimePartitionerType.FIXED;
    }
}
