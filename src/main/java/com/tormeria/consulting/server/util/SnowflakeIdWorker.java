/*
 * Generates 64-bit ids that rise with time: milliseconds since a fixed epoch, then datacenter and
 * worker ids, then a sequence within the millisecond; synchronized keeps one instance consistent
 * across threads.
 */
package com.tormeria.consulting.server.util;

import org.springframework.stereotype.Component;

/**
 * 雪花算法id：41位时间戳 + 5位数据中心 + 5位机器 + 12位序列
 */
@Component
public class SnowflakeIdWorker {

    private static final long EPOCH = 1577836800000L;
    private static final long SEQUENCE_BITS = 12L;
    private static final long WORKER_BITS = 5L;
    /**
     * ~(-1 << 12) leaves only the low 12 bits set, which is 4095, so the sequence wraps to 0 after
     * 4096 ids in one millisecond.
     */
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId = 1L;
    private final long datacenterId = 1L;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // If the clock moves backwards, the last timestamp is reused so the ids keep rising.
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0) {
                // The sequence has wrapped, so this spins until the clock reaches the next
                // millisecond.
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // Time is shifted by 22 bits, above the datacenter bits 17 to 21 and the worker bits 12 to
        // 16.
        return ((timestamp - EPOCH) << (SEQUENCE_BITS + WORKER_BITS * 2))
                | (datacenterId << (SEQUENCE_BITS + WORKER_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
