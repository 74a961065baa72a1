package cz.zcu.stag.dao.consultation.timepartition;

import java.time.Duration;
import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Rozdeluje casovy usek na useky o delce delta, pripadny zbytek tvori posledni kratsi usek.
 */
class DeltaTimePartitioner implements TimePartitioner {

    /**
     * Délka jednoho časového úseku
     */
    private final Duration delta;

    /**
     * Vytvori novy rozdelovac casovych useku, ktery rozdeli usek na useky o delce delta.
     * @param delta delka jednoho useku. Nesmi byt null, nulova ani zaporna
     */
    public DeltaTimePartitioner(Duration delta) {
        // A zero delta would divide by zero below, and a negative one would give negative
        // partitions.
        Validate.notNull(delta);
        Validate.isTrue(!delta.isZero(), "Delka nesmi byt 0. Delta: %s", delta);
        Validate.isTrue(!delta.isNegative(), "Delka nesmi byt zaporna. Delta: %s", delta);

        this.delta = delta;
    }

    @Override
    public Optional<Duration[]> partition(Duration duration, boolean uniformly) {
        Validate.notNull(duration);
        Validate.isTrue(!duration.isNegative(), "Casovy usek nesmi byt negativni");

        if (duration.isZero()) {
            return Optional.empty();
        }

        // Zaokrouhluje mozna desetinne cislo na cele, cili uplna cast
        int numPartitions = Math.toIntExact(duration.dividedBy(delta));
        // Example: 50 min with a 15 min delta gives 3 whole partitions covering 45 min, leaving 5
        // min. toIntExact throws ArithmeticException above Integer.MAX_VALUE partitions.
        Duration durationWithUniformPartitioning = delta.multipliedBy(numPartitions);

        boolean isUniform = durationWithUniformPartitioning.equals(duration);

        // With uniformly set, any remainder makes the split impossible, so the result is empty.
        if (uniformly && !isUniform) {
            return Optional.empty();
        }

        // When duration is shorter than delta, numPartitions is 0 and the result is the duration
        // alone.
        Duration[] partitions;
        if (isUniform) {
            partitions = new Duration[numPartitions];
        } else {
            assert !uniformly
                    : "Predali jsme informaci, ze chceme useky rovnomerne, ale rozdeluji je nerovnomerne. To neni dobry!!!";

            // Poslendni usek je ten, ktery nejak zbyl (je kratsi)
            partitions = new Duration[numPartitions + 1];
            // In the 50 min example this gives [15, 15, 15, 5] minutes.
            partitions[numPartitions] = duration.minus(durationWithUniformPartitioning);
        }
        for (int i = 0; i < numPartitions; ++i) {
            partitions[i] = delta;
        }
        return Optional.of(partitions);
    }

    @Override
    public TimePartitionerType getType() {
        return TimePartitionerType.DELTA;
    }
}
