/*
 * Keeps two separate thread-safe counts, a main count and an update count. Each starts at zero and
 * changes only by atomic increment, decrement or addition. Neither count has a lower bound, so it
 * can go negative.
 */
package oracle.beam.impexp.commandline.util;

import java.util.concurrent.atomic.AtomicInteger;

public class IntCounter
{
    private  AtomicInteger m_atomicInteger = new AtomicInteger(0);

    private  AtomicInteger m_updateInteger = new AtomicInteger(0);

    public void increment()
    {
        m_atomicInteger.incrementAndGet();
    }

    public void decrement()
    {
        m_atomicInteger.decrementAndGet();
    }

    public int getCount(){
        return m_atomicInteger.get();

    }

    /**
     * A negative in_iNum lowers the count, and a sum beyond the int range wraps around.
     */
    public void increment(int in_iNum)
    {
    m_atomicInteger.addAndGet(in_iNum);
    }

    public void updateCounterIncrement()
    {
    m_updateInteger.incrementAndGet();
    }

    public void updateCounterDecrement()
    {
    m_updateInteger.decrementAndGet();
    }

    public int getUpdateCounter(){
    return m_updateInteger.get();
    }


    public void updateCounterIncrement(int in_iNum)
    {
    m_updateInteger.addAndGet(in_iNum);
    }

}
