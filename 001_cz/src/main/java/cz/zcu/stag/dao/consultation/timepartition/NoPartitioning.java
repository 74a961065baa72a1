package cz.zcu.stag.dao.consultation.timepartition;

import java.time.Duration;
import java.util.Optional;

import org.apache.commons.lang3.Validate;

/**
 * Nedela nic. Vzdycky vrati jeden usek o zadane delce v objektu {@link Optional}.
 */
class NoPartitioning implements TimePartitioner {
    @Override
    public Optional<Duration[]> partition(Duration duration, boolean uniformly) throws IllegalArgumentException {
        Validate.notNull(duration);

        return Optional.of(
                new Duration[] {
                        duration
                });
    }

    @Override
    public TimePartitionerType getType() {
        return TimePartitionerType.NONE;
    }
}
