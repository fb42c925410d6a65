/*
 * Lock-free bounded queue of Tasks. add writes at producerIndex, poll claims entries at
 * consumerIndex by compare-and-set, and trySteal clears one chosen slot if its kind matches. Both
 * indices only grow and are masked with 127 to pick one of 128 slots, so their difference is the
 * number of published entries. blockingTasksInBuffer counts mode-1 tasks that were added and not
 * yet taken.
 */
package app.task2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Fixed-size ring buffer of tasks with producer and consumer indices.
 */
public final class WorkQueue {
    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksInBufferUpdater = AtomicIntegerFieldUpdater.newUpdater(WorkQueue.class, "blockingTasksInBuffer");
    /**
     * Index & 127 maps an ever-growing index onto these slots, e.g. index 130 lands in slot 2.
     */
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    private volatile int consumerIndex;
    private volatile int blockingTasksInBuffer;

    /**
     * Tries to add task to this queue in producer position.
     * If there is no more space in the queue, returns task back.
     */
    public final Task add(Task task) {
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = producerIndexUpdater;
        // Full at 127 pending entries, not 128. For example, producer 200 and consumer 73 differ
        // by 127, so the task is handed back to the caller.
        if (atomicIntegerFieldUpdater.get(this) - consumerIndexUpdater.get(this) == 127) {
            return task;
        }
        if (task.taskContext.mode == 1) {
            // Counted before the slot is written, so the counter can briefly be ahead of the tasks
            // visible in the buffer.
            blockingTasksInBufferUpdater.incrementAndGet(this);
        }
        int slot = atomicIntegerFieldUpdater.get(this) & 127;
        AtomicReferenceArray atomicReferenceArray;
        // poll advances consumerIndex before it clears the slot, so the slot can still hold an old
        // task. Spin until it is empty.
        while (true) {
            atomicReferenceArray = this.buffer;
            if (atomicReferenceArray.get(slot) == null) {
                break;
            }
            Thread.yield();
        }
        // The slot is written before producerIndex advances, so any index a consumer sees as
        // published already has its task in place.
        atomicReferenceArray.lazySet(slot, task);
        atomicIntegerFieldUpdater.incrementAndGet(this);
        // null means the task was queued; a non-null return means the queue was full.
        return null;
    }

    /**
     * Retrieves task from the head of this queue, or `null` if the queue is empty.
     */
    public final Task poll() {
        while (true) {
            AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = consumerIndexUpdater;
            int index = atomicIntegerFieldUpdater.get(this);
            // Equal indices mean nothing is pending.
            if (index - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int slot = index & 127;
            // The compare-and-set lets only one consumer claim each index; a thread that loses
            // rereads the index and retries.
            if (atomicIntegerFieldUpdater.compareAndSet(this, index, index + 1)) {
                AtomicReferenceArray atomicReferenceArray = this.buffer;
                Task task = (Task) atomicReferenceArray.getAndSet(slot, null);
                // A null slot means trySteal already took that task, so the claimed index is
                // skipped and the loop continues.
                if (task == null) {
                    continue;
                } else {
                    if (task.taskContext.mode == 1) {
                        blockingTasksInBufferUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            }
        }
    }

    /**
     * Tries to take the task at the given index. If blockingOnly is true, only
     * blocking tasks are taken, otherwise only non-blocking ones.
     */
    public final Task trySteal(int index, boolean blockingOnly) {
        // Leaves consumerIndex alone and only clears the slot, which poll later skips as null.
        int slot = index & 127;
        AtomicReferenceArray atomicReferenceArray = this.buffer;
        Task task = (Task) atomicReferenceArray.get(slot);
        if (task == null) {
            return null;
        }
        // The task's kind must match the request, e.g. a mode-1 task with blockingOnly false
        // yields null.
        if ((task.taskContext.mode == 1) != blockingOnly) {
            return null;
        }
        // Retries while the same task is still in the slot. Once another thread has taken or
        // replaced it, returns null.
        do {
            if (atomicReferenceArray.compareAndSet(slot, task, null)) {
                if (blockingOnly) {
                    // Only a match with blockingOnly true can be a mode-1 task, so only then is
                    // the blocking counter lowered.
                    blockingTasksInBufferUpdater.decrementAndGet(this);
                }
                return task;
            }
        } while (atomicReferenceArray.get(slot) == task);
        return null;
    }
}
