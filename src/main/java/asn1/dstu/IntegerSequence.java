/*
 * Holds two required values and an optional third, built from an indexed input or given directly.
 * toASN1Primitive writes them back out in the same order inside a c1_2.
 */
package asn1.dstu;

import wa.c1_2;
import wa.f_2;
import wa.l_2;
import wa.m_2;
import wa.q_2;
import wa.r_2;

public class IntegerSequence
    extends l_2
{
    public m_2 first, second, optional;

    public static IntegerSequence getInstance(
        Object obj)
    {
        // The same instance is returned unchanged, and null input yields null rather than an
        // exception.
        if (obj instanceof IntegerSequence)
        {
            return (IntegerSequence)obj;
        }
        else if (obj != null)
        {
            return new IntegerSequence(r_2.r(obj));
        }

        return null;
    }

    public IntegerSequence(
        r_2 seq)
    {
        this.first = (m_2)seq.u(0);
        this.second = (m_2)seq.u(1);
        // Only index 2 is read as the optional value, so any further elements are ignored. When it
        // is absent, optional stays null and toASN1Primitive emits two elements.
        if(seq.size() > 2)
        {
            this.optional = (m_2)seq.u(2);
        }
    }

    public IntegerSequence(m_2 first, m_2 second)
    {
        this.first = first;
        this.second = second;
        this.optional = null;
    }

    public IntegerSequence(m_2 first, m_2 second, m_2 opt)
    {
        this.first = first;
        this.second = second;
        this.optional = opt;
    }

    @Override
    public q_2 toASN1Primitive()
    {
        f_2  v = new f_2();

        v.a.addElement(this.first);
        v.a.addElement(this.second);

        if(this.optional != null)
        {
            v.a.addElement(this.optional);
        }

        return new c1_2(v);
    }
}
