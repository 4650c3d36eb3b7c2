/*
 * Unit tests of how a completed TaskResult reaches the listener, error-listener and provider forms
 * of ListenerDispatcher. Most tests use an executor that runs each callback inline, so the
 * assertions can follow completion directly.
 */
package app.tasks;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskDispatchTest {

    /**
     * Runs the submitted runnable at once, on the calling thread.
     */
    private final Executor direct = Runnable::run;

    @Test
    public void resultListenerGetsTheFinishedTaskOnTheExecutor() {
        ArrayDeque<Runnable> queued = new ArrayDeque<>();
        List<TaskResult> heard = new ArrayList<>();
        TaskResult task = new TaskResult();
        // queued::add is an executor that only stores the callback, which shows that delivery goes
        // through the executor and not through the completing thread.
        task.addDispatcher(new ListenerDispatcher(queued::add, (ResultListener) heard::add));
        task.setResult("done");
        // Completion only queued the callback, so nothing is heard until the callback is run.
        assertTrue(heard.isEmpty());
        queued.poll().run();
        assertEquals(List.of(task), heard);
        assertEquals("done", heard.get(0).getResult());
    }

    @Test
    public void errorListenerHearsOnlyFailuresThatWereNotCancelled() {
        List<Exception> heard = new ArrayList<>();
        Exception boom = new Exception("boom");
        TaskResult failed = new TaskResult(), done = new TaskResult(), cancelled = new TaskResult();
        for (TaskResult t : new TaskResult[] {failed, done, cancelled}) {
            t.addDispatcher(new ListenerDispatcher(direct, (ErrorListener) heard::add));
        }
        failed.setException(boom);
        done.setResult(1);
        // Neither a success nor a cancellation reaches the error listener.
        cancelled.setCanceled();
        assertEquals(List.of(boom), heard);
    }

    @Test
    public void providerValueCompletesTheContinuation() {
        TaskResult first = new TaskResult(), next = new TaskResult();
        // With a last argument of 0, the provider's return value becomes next's result: 41 + 1
        // gives 42.
        first.addDispatcher(new ListenerDispatcher(direct, t -> (Integer) t.getResult() + 1, next, 0));
        first.setResult(41);
        assertTrue(next.isSuccessful());
        assertEquals(42, next.getResult());
    }

    @Test
    public void returnedTaskPassesSuccessFailureAndCancellationOn() {
        TaskResult[] inner = new TaskResult[3], next = new TaskResult[3];
        for (int i = 0; i < 3; i++) {
            TaskResult first = new TaskResult(), in = inner[i] = new TaskResult();
            next[i] = new TaskResult();
            // With 1, the provider returns a task, inner[i], whose outcome next[i] must copy;
            // inner is still pending at this point.
            first.addDispatcher(new ListenerDispatcher(direct, t -> in, next[i], 1));
            first.setResult(i);
        }
        Exception boom = new Exception("boom");
        inner[0].setResult("ok");
        inner[1].setException(boom);
        inner[2].setCanceled();
        assertEquals("ok", next[0].getResult());
        assertSame(boom, next[1].getException());
        assertTrue(next[2].canceled);
    }

    @Test
    public void providerFaultsAndLateDispatchersFailTheContinuation() {
        TaskResult done = new TaskResult(), thrown = new TaskResult(), none = new TaskResult();
        // done completes before any dispatcher is added, so each dispatcher added below fires at
        // once.
        done.setResult("x");
        IllegalStateException bad = new IllegalStateException();
        done.addDispatcher(new ListenerDispatcher(direct, t -> { throw bad; }, thrown, 0));
        // A provider that returns null where a task is expected fails the continuation with a
        // NullPointerException.
        done.addDispatcher(new ListenerDispatcher(direct, t -> null, none, 1));
        assertSame(bad, thrown.getException());
        assertTrue(none.getException() instanceof NullPointerException);
    }
}
