// The web recorder, injected in each page of a recorded web view when the workbench does not
// serve one: it reports the user's clicks and changes to the app through rmotJSInterface, with the
// page's hierarchy as it was when the user acted.
var RMoTInjected = true;
var currentHierarchy = null;
var rmotRecorder = {
  recording: false,

  // the path of an element from the document's root, such as /html[1]/body[1]/a[2]
  path: function (element) {
    var steps = [];
    for (var e = element; e && e.nodeType == 1; e = e.parentNode) {
      var index = 1;
      for (var s = e.previousElementSibling; s; s = s.previousElementSibling) {
        if (s.tagName == e.tagName) index++;
      }
      steps.unshift(e.tagName.toLowerCase() + '[' + index + ']');
    }
    return '/' + steps.join('/');
  },

  // the page's elements, as JSON
  hierarchy: function () {
    var elements = [];
    var all = document.getElementsByTagName('*');
    for (var i = 0; i < all.length; i++) {
      elements.push({
        tagName: all[i].tagName.toLowerCase(),
        path: rmotRecorder.path(all[i]),
        id: all[i].id || null,
        text: (all[i].value || all[i].textContent || '').substring(0, 80)
      });
    }
    return JSON.stringify({ title: document.title, url: location.href, elements: elements });
  },

  // sends an event (JSON text) to the app, then takes the hierarchy the next event is made on
  logEvent: function (json) {
    if (typeof rmotJSInterface != 'undefined') {
      rmotJSInterface.logEvent(json);
    }
    currentHierarchy = rmotRecorder.hierarchy();
  },

  report: function (event, parameters) {
    var target = event.target;
    rmotRecorder.logEvent(JSON.stringify({
      tagName: target.tagName.toLowerCase(),
      eventName: event.type,
      path: rmotRecorder.path(target),
      parameters: parameters ? JSON.stringify(parameters) : null,
      takeSnapshot: true,
      hierarchy: currentHierarchy
    }));
  },

  startRecording: function () {
    if (rmotRecorder.recording) return;
    rmotRecorder.recording = true;
    currentHierarchy = rmotRecorder.hierarchy();
    document.addEventListener('click', function (event) { rmotRecorder.report(event); }, true);
    document.addEventListener('change', function (event) {
      rmotRecorder.report(event, { newtext: event.target.value });
    }, true);
  }
};
