// Stand-in for the safety SDK's hybrid (web page) module "SafetyGodModule"; the verification
// pages it serves are not part of this build.
package com.didi.safety.god.fusion;

public class SafetyGodModule {
}
