/*
 * Holds a mutable long version that starts at zero behind the Versioned interface; the Framework
 * constructor argument is ignored.
 */
package app.support;

import org.osgi.framework.launch.Framework;

import u40.Versioned;

public class FrameworkVersion implements Versioned{
  public long version = 0;

  public FrameworkVersion(final Framework framework) {
  }

  @Override
  public long getVersion(){
    return version;
  }
  
  @Override
  public void setVersion(final long version){
    this.version = version;
  }
  
}
