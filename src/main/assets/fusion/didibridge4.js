(function () {
  if (window.DidiJSBridge) { return; }
  // Calls the app's prompt bridge: a JSON message {module, method, params}; the app answers with
  // the result string.
  window.DidiJSBridge = {
    invoke: function (module, method, params) {
      return prompt(JSON.stringify({ module: module, method: method, params: params || {} }), '');
    }
  };
})();
