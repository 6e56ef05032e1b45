/*
 * Runnable base whose run clears a volatile stop flag, calls the subclass's stoppableRun, then
 * calls stop, so each call to run does the work once.
 */
package br.com.welvanix.branovia.delivery.util;

public abstract class UpdateUIThread implements Runnable
{
    private volatile boolean mIsStopped = false;

    @Override
    public void run()
    {
        setStopped(false);

        while (!mIsStopped)
        {
            stoppableRun();
            stop();
        }
    }

    private void setStopped(boolean isStopped)
    {
        if (mIsStopped != isStopped) mIsStopped = isStopped;
    }

    public abstract void stoppableRun();

    public void stop()
    {
        setStopped(true);
    }
}
