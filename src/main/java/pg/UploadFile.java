/*
 * Describes one file to upload by name, declared length and a ByteSource that supplies its bytes
 * when asked. Equality and hashing use all three fields, so two files with the same name and
 * length but different sources differ.
 */
package pg;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFile
{
  private String name;
  private long length;
  private ByteSource reader;

  public UploadFile(String name, long length, ByteSource reader)
  {
    this.name = name;
    this.length = length;
    this.reader = reader;
  }

  public final long getLength()
  {
    return length;
  }

  public final String getName()
  {
    return name;
  }

  /**
   * Each call goes to the source again; nothing is cached here.
   */
  public final byte[] readBytes()
  {
    return reader.read();
  }

  public boolean equals(Object paramObject)
  {
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof UploadFile))
      return false;
    UploadFile localUploadFile = (UploadFile)paramObject;
    if (!Intrinsics.areEqual(name, localUploadFile.name))
      return false;
    if (length != localUploadFile.length)
      return false;
    if (!Intrinsics.areEqual(reader, localUploadFile.reader))
      return false;
    return true;
  }

  public int hashCode()
  {
    // Mixes name, length and reader in that order with multiplier 31.
    return (name.hashCode() * 31 + Long.hashCode(length)) * 31 + reader.hashCode();
  }

  public String toString()
  {
    return "File(name=" + name + ", length=" + length + ", reader=" + reader + ")";
  }

  /**
   * Supplies a file's bytes on demand through readBytes.
   */
  public static abstract interface ByteSource
  {
    public abstract byte[] read();
  }
}
